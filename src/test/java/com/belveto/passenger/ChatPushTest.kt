/*
 * Robolectric tests of chat and push handling in MainActivity. Each test builds order state on the
 * backend, starts the activity and hands Firebase messages directly to MessagingService. It then
 * checks the chat list, the unread flag and the notifications. The top-level helpers are shared:
 * rideOrder makes a published, accepted order and can start the ride, startMain waits for the map
 * fragment, push delivers a data-only message, and appOrder reads the current order through the
 * repository.
 */
package com.belveto.passenger

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.belveto.passenger.network.MessagingService
import com.belveto.passenger.presentation.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChatFragment
import unnamed.ChatMessagesAdapter
import unnamed.ChatState
import unnamed.ConcatFormatter
import unnamed.ContextHolder
import unnamed.MapFragment
import unnamed.Order
import unnamed.OrderRepository
import unnamed.Router

/** A ride order of the signed-in user made on the backend (published, taken by a driver, riding unless [ride] is false). */
fun rideOrder(backend: BackendServer, userId: String, ride: Boolean = true): String {
    val s = backend.state
    // The user is read while holding the backend state's lock.
    val user = s.locked { s.users.getValue(userId) }
    val id = s.createDraft(user, mapOf("latitude" to 52.52, "longitude" to 13.405), mapOf("latitude" to 52.5, "longitude" to 13.42), "taxi", "c1").id
    s.publishOrder(user, id)
    backend.accept(id)
    if (ride) backend.startRide(id)
    return id
}

fun startMain(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Polls because the map fragment may not be in R.id.container yet when setup returns.
    TestEnv.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is MapFragment }
    return main
}

/**
 * Returns the last matching fragment in the fragment manager's list, or null if there is none.
 */
inline fun <reified T : Fragment> MainActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

fun push(vararg data: Pair<String, String>) =
    Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())

fun appOrder(): Order = GlobalContext.get().get<OrderRepository>().requestOrder().blockingGet()

@RunWith(RobolectricTestRunner::class)
class ChatPushTest {
    // The texts the chat list currently shows, in adapter order.
    private fun ChatFragment.texts() = (binding.messages.adapter as ChatMessagesAdapter).items.map { it.text }

    @Test
    fun chatShowsSendsAndReceivesPushes() {
        val backend = TestEnv.backend()
        val orderId = rideOrder(backend, TestEnv.login(backend))
        backend.driverMessage(orderId, "I am here")
        backend.driverMessage(orderId, "Blue car")
        val main = startMain()
        GlobalContext.get().get<Router>().openChat(appOrder())
        // The two driver messages sent before the chat opened must appear when it loads.
        TestEnv.waitFor { main.shown<ChatFragment>()?.texts() == listOf("I am here", "Blue car") }
        val chat = main.shown<ChatFragment>()!!
        chat.binding.input.setText("Coming")
        chat.binding.send.performClick()
        TestEnv.waitFor { chat.texts().size == 3 }
        assertTrue(backend.state.messages.any { it.orderId == orderId && it.author == "passenger" && it.content == "Coming" })

        val state = GlobalContext.get().get<ChatState>()
        val pushed = backend.driverMessage(orderId, "Wait please")
        // Replays the push the backend recorded for that message, with the same data fields.
        push(*backend.state.pushes.last().data.toList().toTypedArray())
        TestEnv.waitFor { chat.texts().last() == "Wait please" }
        // The shown message carries the backend's message id.
        assertEquals(pushed.id, (chat.binding.messages.adapter as ChatMessagesAdapter).items.last().id)

        main.supportFragmentManager.popBackStack()
        TestEnv.waitFor { main.shown<ChatFragment>() == null }
        assertFalse(state.hasUnread) // the open chat showed it
        // With the chat closed, a push only marks the chat unread; the closed fragment's list does
        // not receive it.
        push("type" to "order-message", "id" to "m-x", "author" to "driver", "content" to "Hello?")
        assertTrue(state.hasUnread)
        assertTrue(chat.texts().none { it == "Hello?" })
    }

    @Test
    fun aPushDuringTheFirstLoadStays() {
        val backend = TestEnv.backend()
        backend.driverMessage(rideOrder(backend, TestEnv.login(backend)), "I am here")
        val main = startMain()
        val order = appOrder()
        backend.state.locked { // the load is answered after the push
            GlobalContext.get().get<Router>().openChat(order)
            // Runs the main looper so the chat opens and starts its load while the backend lock is
            // still held.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            push("type" to "order-message", "id" to "m-x", "author" to "driver", "content" to "Hello?")
        }
        // Both the loaded message and the pushed one must be shown, in that order.
        TestEnv.waitFor { main.shown<ChatFragment>()?.texts() == listOf("I am here", "Hello?") }
    }

    @Test
    fun aPendingChatOpensOnceAfterLeavingTheApp() {
        val backend = TestEnv.backend()
        val orderId = rideOrder(backend, TestEnv.login(backend))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Waits until the map's view model knows the order before the push arrives.
        TestEnv.waitFor { main.shown<MapFragment>()?.getViewModel()?.order != null }
        backend.driverMessage(orderId, "I am here")
        push(*backend.state.pushes.last().data.toList().toTypedArray())
        controller.pause().stop().restart().start().resume() // Home, then back
        TestEnv.waitFor { main.shown<ChatFragment>() != null }
        // Exactly one chat fragment must be open after returning to the app.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is ChatFragment })
    }

    @Test
    fun orderEventInBackgroundIsNotifiedOnItsChannelAndUnknownTypesDoNothing() {
        val backend = TestEnv.backend()
        val orderId = rideOrder(backend, TestEnv.login(backend), ride = false)
        assertEquals(orderId, appOrder().id)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val stored = ConcatFormatter.messages.size
        ContextHolder.startedActivities = 0 // activities of earlier tests in this process stay counted
        push("type" to "no-such-type", "id" to orderId, "event" to "x", "message" to "y")
        // An unknown type must post no notification, set no unread flag and store no new message
        // in ConcatFormatter.
        assertEquals(0, shadowOf(manager).allNotifications.size)
        assertFalse(GlobalContext.get().get<ChatState>().hasUnread)
        assertEquals(stored, ConcatFormatter.messages.size)

        // With no started activities, an order event posts a notification.
        push("type" to "order-event", "id" to orderId, "event" to "arrived", "message" to "Your car is here")
        val notification = shadowOf(manager).allNotifications.single()
        // The notification and its channel both use order_status, and the event's message becomes
        // the title.
        assertEquals("order_status", notification.channelId)
        assertEquals("order_status", manager.getNotificationChannel(notification.channelId).id)
        assertEquals("Your car is here", shadowOf(notification).contentTitle)
    }
}
