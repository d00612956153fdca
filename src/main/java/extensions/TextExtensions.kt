package extensions

/** The text as shown on an ad's call-to-action button. */
fun String.formatText(): CharSequence = this
