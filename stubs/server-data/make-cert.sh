#!/bin/sh
# Makes the server stand-in's self-signed certificate: server.p12 (key + certificate, for SiteServer) and
# truststore.p12 (the certificate alone, for the app's JVM: -Djavax.net.ssl.trustStore). Every host name in
# ./hosts goes into the certificate's SAN list. Password of both stores: standin.
set -e
cd "$(dirname "$0")"
san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf ",dns:%s", $i }' hosts | cut -c2-)
rm -f server.p12 truststore.p12 server.crt
keytool -genkeypair -keystore server.p12 -storetype PKCS12 -storepass standin -alias server \
  -keyalg RSA -keysize 2048 -startdate "2020/01/01 00:00:00" -validity 36500 -dname "CN=server stand-in" \
  -ext "san=$san" -ext eku=serverAuth
keytool -exportcert -keystore server.p12 -storetype PKCS12 -storepass standin -alias server -file server.crt
keytool -importcert -noprompt -keystore truststore.p12 -storetype PKCS12 -storepass standin -alias server -file server.crt
rm -f server.crt
