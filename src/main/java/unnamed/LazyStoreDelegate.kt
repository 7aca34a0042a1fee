/*
 * Read-only property delegate on Context that creates one DataStore on first read and returns that
 * same instance on every later read. It is built from the corruption handler, the migrations
 * produced for the application context, the given scope and an ActionLambda that holds this
 * delegate.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyStoreDelegate<T : Any>(
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<T>> {
    @Volatile
    private var store: DataStore<T>? = null
    private val lock = Any()

    /**
     * Gets the instance of the DataStore.
     *
     * @param thisRef must be an instance of [Context]
     * @param property not used
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> {
        // A non-null volatile value returns at once without locking. The second null check inside
        // the lock stops two racing threads from each creating a store.
        return store ?: synchronized(lock) {
            if (store == null) {
                // The store and its migrations always use the application context, whatever
                // Context the property is read on.
                val applicationContext = thisRef.applicationContext
                store = FlowUtils.createStore(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    ActionLambda(17, applicationContext, this)
                )
            }
            store!!
        }
    }
}
