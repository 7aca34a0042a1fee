/*
 * Robolectric tests that drive the app's repositories, GraphQL clients, socket and install
 * reporter against an in-process backend server. They check both what the app returns and what the
 * backend has stored. Each test gets a fresh backend from TestEnv and closes it afterwards, and
 * most tests log in through TestEnv.login first. The helpers create a draft order between two
 * Berlin places and publish it by posting the request directly through the repository's client.
 */
package com.belveto.passenger

import backend.BackendServer
import com.belveto.passenger.exceptions.MissingCompanyException
import com.belveto.passenger.exceptions.UnauthorizedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import unnamed.*

/** The app's repositories and socket against the backend replacement on loopback. */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    private val backend: BackendServer = TestEnv.backend()
    // A getter, so each use fetches the repository from the current Koin context instead of
    // holding one instance.
    private val repo get() = GlobalContext.get().get<OrderRepository>() as OrderRepositoryImpl

    @After
    fun close() = backend.close()

    private fun place(name: String, lat: Double, lng: Double) = Place(null, name, "Berlin", GeoPoint(lat, lng))

    private fun draft(lat: Double = 52.5219) =
        repo.createDraft(place("A", lat, 13.4132), place("B", 52.5163, 13.3777), OrderMode.TAXI).blockingGet()

    private fun publish(id: String) =
        repo.service.toOrder(repo.service.client.post(PublishOrderRequest(id)).asSingle().blockingGet()).blockingGet()

    @Test
    fun phoneLoginStoresTokenAndUser() {
        val login = PhoneLoginRepository()
        val phone = "+4915199999999"
        val sent = rxCall(login.graphClient().mutation(PhoneLoginMutation(PhoneLoginInput(phone, true)))).blockingGet()
        // The confirmation code is whatever the backend recorded as sent to this phone, so no real
        // SMS is involved.
        val response = login.confirmCode(sent.data!!.loginPhone!!.deviceCode, backend.codeSentTo(phone)!!).blockingGet()
        login.saveLogin(response)
        val user = backend.state.users.values.single { it.phone == phone }
        assertEquals(user.id, AppPreferences.getString("USER_ID"))
        // The saved token must map back, on the backend, to the same user whose id was stored.
        assertEquals(user.id, backend.state.userForToken(AppPreferences.getString("TOKEN"))!!.id)
    }

    @Test
    fun draftIsPublishedAndCancelled() {
        TestEnv.login(backend)
        val order = draft()
        assertEquals(OrderStatus.DRAFT, order.status)
        assertEquals(OrderStatus.PUBLISHED, publish(order.id).status)
        // The current order read back from the backend also reports PUBLISHED.
        assertEquals(OrderStatus.PUBLISHED, repo.requestOrder().blockingGet().status)
        repo.service.client.post(CancelOrderRequest(order.id)).asSingle().blockingGet()
        assertEquals("cancelled", backend.state.orders[order.id]!!.status)
    }

    @Test
    fun driverAcceptArrivesOverTheSocket() {
        TestEnv.login(backend)
        val socket = GlobalContext.get().get<SocketManager>()
        // Waits until the socket reports it is subscribed, before the backend accepts the order.
        TestEnv.waitFor { socket.subscribed }
        val id = publish(draft().id).id
        var last: Order? = null
        // last is updated from the repository's order stream, and the test then polls it instead
        // of asserting right away.
        repo.orders.subscribe { last = it }
        backend.accept(id)
        TestEnv.waitFor { last?.status == OrderStatus.ASSIGNED }
        assertEquals("Anna", last!!.driver!!.name)
    }

    @Test
    fun chatMessagesGoBothWays() {
        TestEnv.login(backend)
        val id = publish(draft().id).id
        backend.accept(id)
        assertEquals("hello", ChatService().sendMessage("hello").blockingGet().text)
        backend.driverMessage(id, "on my way")
        val items = rxCall(GlobalContext.get().get<com.apollographql.apollo3.ApolloClient>().query(MessagesRequest()))
            .blockingGet().data!!.items!!
        // Both messages come back in the order they were sent, each tagged with its author.
        assertEquals(listOf("passenger" to "hello", "driver" to "on my way"), items.map { it.message.author to it.message.content })
    }

    @Test
    fun cardIsListedAndPaysTheOrder() {
        // login returns the user id, and the backend attaches a new card to that user.
        val card = backend.addCard(TestEnv.login(backend))
        val methods = rxCall(CardsRemoteStorage().client().query(PaymentMethodsQuery())).blockingGet().data!!
        assertTrue(methods.paymentMethods.any { it.cardId == card.id && it.title == card.title })
        val order = repo.setPaymentMethod(draft().id, PaymentMethod.card(card.id, card.title)).blockingGet()
        assertEquals(card.id, order.paymentMethod!!.cardId)
        // The card id must appear both in the order the app returns and in the order stored on the
        // backend.
        assertEquals(card.id, backend.state.orders[order.id]!!.payment.cardId)
    }

    @Test
    fun placesAndCompaniesComeNearestFirst() {
        val places = PlaceServiceInfo { CompanyApiImpl().client() }
            .searchPlacesNearLocation(PlaceSearch(AddressType.PICKUP, "Hauptbahnhof"), null).blockingFirst()
        // Compared as sets, so the order of the search results does not matter here.
        assertEquals(setOf("Berlin Hauptbahnhof", "München Hauptbahnhof"), places.map { it.address.name }.toSet())
        val companies = rxCall(CompanyApiImpl().client().query(CompaniesQuery(48.14, 11.57))).blockingGet().data!!.companies
        // Companies near (48.14, 11.57) are listed with c2 before c1.
        assertEquals(listOf("c2", "c1"), companies.map { it.id })
    }

    @Test
    fun installClickIsStoredAndReported() {
        InstallReporter.onConversionDataSuccess(mapOf("clickid" to "click-7"))
        // The report reaches the backend asynchronously, so the test polls for it before
        // asserting.
        TestEnv.waitFor { backend.state.installClicks.isNotEmpty() }
        assertEquals("click-7", backend.state.installClicks.single().clickId)
        assertEquals("click-7", AppPreferences.getString("CLICK_ID"))
    }

    @Test
    fun errorsBecomeTheAppsExceptions() {
        AppPreferences.setApiToken("stale")
        assertTrue(repo.requestOrder().blockingGetError() is UnauthorizedException)
        TestEnv.login(backend)
        // The company id is removed with a synchronous commit before the Paris draft is created,
        // so the request fails with MissingCompanyException.
        AppPreferences.getPrefs().edit().remove("COMPANY_ID").commit()
        assertTrue(repo.createDraft(place("Paris", 48.85, 2.35), place("B", 48.86, 2.35), OrderMode.TAXI)
            .blockingGetError() is MissingCompanyException)
    }

    @Test
    fun socketRefusedForAStaleTokenOpensAfterLogin() {
        AppPreferences.setApiToken("stale")
        val socket = GlobalContext.get().get<SocketManager>()
        socket.connect()
        // The backend logs a line containing onClosed when it refuses the socket for the stale
        // token.
        TestEnv.waitFor { backend.state.logLines.any { "onClosed" in it["line"].toString() } }
        TestEnv.login(backend)
        TestEnv.waitFor { socket.subscribed }
    }

    private fun <T> io.reactivex.Single<T>.blockingGetError(): Throwable? =
        map<Throwable?> { null }.onErrorReturn { it }.blockingGet()
}
