/*
 * Gives Gson a fresh, empty ChatPayload whenever it must create one, whatever type it asks for.
 */
package unnamed

import com.google.gson.InstanceCreator
import java.lang.reflect.Type

class DefaultInstanceCreator : InstanceCreator<ChatPayload> {
    override fun createInstance(type: Type): ChatPayload {
        return ChatPayload()
    }
}
