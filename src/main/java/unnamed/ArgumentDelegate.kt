package unnamed

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Reads a fragment argument stored under the property's own name (`order`, `rating`, `setupUrl`, ...). */
class ArgumentDelegate<T>(@JvmField val index: Int = 0) : ReadOnlyProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T
}

/** The argument named like the property. */
fun <T> extra(): ArgumentDelegate<T> = ArgumentDelegate()

/** The argument named like the property. */
fun <T> args(): ArgumentDelegate<T> = ArgumentDelegate()
