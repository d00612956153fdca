/*
 * Checks InitializerFactory built from one ViewModelInitializer for Counter, which takes its name
 * from the creation extras. A MutableExtras is filled by key and its entries are passed to create.
 * create must build a Counter with that name and throw IllegalArgumentException for a class that
 * has no initializer.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ViewModel initializer factory copy builds the model registered for the requested class. */
@RunWith(RobolectricTestRunner.class)
public class InitializerFactoryTest {

    public static final class Counter extends ViewModel {
        final String name;

        Counter(String name) {
            this.name = name;
        }
    }

    /**
     * The key carries no value of its own; extras are found by this exact instance, so set and get
     * must use the same object.
     */
    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {
    };

    @Test
    public void buildsTheRegisteredModelFromTheExtras() {
        InitializerFactory factory = new InitializerFactory(
                new ViewModelInitializer<>(Counter.class, extras -> new Counter(extras.get(NAME))));
        MutableExtras extras = new MutableExtras();
        extras.set(NAME, "downloads");
        assertSame("downloads", extras.get(NAME));

        // create receives the entries of the MutableExtras, not the MutableExtras itself.
        Counter counter = factory.create(Counter.class, extras.entries);
        assertEquals("downloads", counter.name);
        try {
            factory.create(ViewModel.class, extras.entries);
            fail("a class without an initializer was built");
        } catch (IllegalArgumentException expected) {
        }
    }
}
