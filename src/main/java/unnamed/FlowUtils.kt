/*
 * Builds a DataStore that persists any value with Java serialization. createStore passes its own
 * serializer plus the caller's corruption handler, migrations and scope to DataStoreFactory.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

/** Flow and DataStore helpers. */
object FlowUtils {
    /**
     * The result of produceFile is cast to File when DataStore asks for the file; any other type
     * throws ClassCastException.
     */
    fun <T> createStore(
        corruptionHandler: ReplaceFileCorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> Any?
    ): DataStore<T> = DataStoreFactory.create(
        ObjectSerializer(), corruptionHandler, migrations, scope
    ) { produceFile() as File }

    private class ObjectSerializer<T> : Serializer<T> {
        @Suppress("UNCHECKED_CAST")
        override val defaultValue: T = null as T

        @Suppress("UNCHECKED_CAST")
        override suspend fun readFrom(input: InputStream): T = try {
            ObjectInputStream(input).readObject() as T
        } catch (e: Exception) {
            throw CorruptionException("cannot read the stored value", e)
        }

        override suspend fun writeTo(t: T, output: OutputStream) {
            // The stored value must be Serializable, or writeObject throws
            // NotSerializableException.
            ObjectOutputStream(output).writeObject(t)
        }
    }
}
