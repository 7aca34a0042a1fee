/*
 * Backend replacement: the GraphQL API of <host>/passenger_api. Reads schema.graphqls, wires each
 * field to a data fetcher over [BackendState], and executes the app's operations with graphql-java.
 * Fields that need a signed-in user fail with the error code UNAUTHORIZED when the request's
 * bearer token is missing or unknown ([BackendServer] answers such a request with HTTP 401).
 */
package backend

import graphql.ExecutionInput
import graphql.ExecutionResult
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.GraphqlErrorBuilder
import graphql.execution.AsyncExecutionStrategy
import graphql.execution.CoercedVariables
import graphql.execution.DataFetcherExceptionHandler
import graphql.execution.DataFetcherExceptionHandlerParameters
import graphql.execution.DataFetcherExceptionHandlerResult
import graphql.language.BooleanValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.schema.Coercing
import graphql.schema.CoercingParseValueException
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import java.io.File
import java.util.Locale
import java.util.concurrent.CompletableFuture

/** What a data fetcher knows of the request: its token and user, and the server's own address. */
class CallContext(val token: String?, val user: User?, val hostAndPort: String, val event: Map<String, Any?>? = null)

class BackendSchema(private val state: BackendState) {

    private val schema = SchemaGenerator().makeExecutableSchema(SchemaParser().parse(schemaFile()), wiring())

    private val errorHandler = DataFetcherExceptionHandler { params: DataFetcherExceptionHandlerParameters ->
        val e = params.exception
        val code = (e as? ApiError)?.code ?: "INTERNAL"
        if (e !is ApiError) e.printStackTrace()
        val error = GraphqlErrorBuilder.newError(params.dataFetchingEnvironment)
            .message("%s", e.message ?: e.toString())
            .extensions(mapOf("code" to code))
            .build()
        CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build())
    }

    private val graphQL = GraphQL.newGraphQL(schema)
        .queryExecutionStrategy(AsyncExecutionStrategy(errorHandler))
        .mutationExecutionStrategy(AsyncExecutionStrategy(errorHandler))
        .build()

    private val eventGraphQL = GraphQL.newGraphQL(schema)
        .queryExecutionStrategy(AsyncExecutionStrategy(errorHandler))
        .subscriptionExecutionStrategy(AsyncExecutionStrategy(errorHandler))
        .build()

    fun execute(query: String, operationName: String?, variables: Map<String, Any?>?, context: CallContext): ExecutionResult =
        graphQL.execute(input(query, operationName, variables, context))

    fun executeEvent(query: String, operationName: String?, variables: Map<String, Any?>?, context: CallContext): ExecutionResult =
        eventGraphQL.execute(input(query, operationName, variables, context))

    private fun input(query: String, operationName: String?, variables: Map<String, Any?>?, context: CallContext) =
        ExecutionInput.newExecutionInput()
            .query(query)
            .operationName(operationName)
            .variables(variables ?: emptyMap())
            .graphQLContext(mapOf(CONTEXT_KEY to context))
            .build()

    private fun wiring(): RuntimeWiring = RuntimeWiring.newRuntimeWiring()
        .scalar(longScalar())
        .scalar(jsonScalar("RuntimeAttributes"))
        .scalar(jsonScalar("JSON"))
        .type("Query") { t ->
            t.dataFetcher("currentOrder", fetch { state.currentOrder(user(it))?.let { o -> orderJson(o) } })
            t.dataFetcher("messages", fetch { state.messages(user(it)).map { m -> messageItem(m) } })
            t.dataFetcher("reverseGeocode", fetch {
                state.reverseGeocode(Point(it.arg("latitude"), it.arg("longitude")))?.let { (p, _) -> placeJson(p) }
            })
            t.dataFetcher("candidates", fetch {
                state.candidates(Point(it.arg("latitude"), it.arg("longitude"))).map { (c, _) ->
                    placeJson(Place(c.id, c.model, c.plateNumber, "car", c.location))
                }
            })
            t.dataFetcher("places", fetch {
                val lat = it.getArgument<Double?>("latitude")
                val lng = it.getArgument<Double?>("longitude")
                val near = if (lat != null && lng != null) Point(lat, lng) else null
                state.searchPlaces(it.arg("term"), near).map { (p, _) -> placeJson(p) }
            })
            t.dataFetcher("companies", fetch {
                val lat = it.getArgument<Double?>("latitude")
                val lng = it.getArgument<Double?>("longitude")
                state.companiesNear(if (lat != null && lng != null) Point(lat, lng) else null).map { c -> companyJson(c) }
            })
            t.dataFetcher("paymentMethods", fetch { paymentMethods(user(it)) })
            t.dataFetcher("settings", fetch { settingsJson(ctx(it), state.companyOf(ctx(it).user)) })
            t.dataFetcher("cardSetupUrl", fetch { "http://${ctx(it).hostAndPort}/cards/setup/${state.openCardSetup(user(it))}" })
            t.dataFetcher("ping", fetch {
                state.pings.add(PingRecord(ctx(it).user?.id, it.arg<Number>("time").toLong(),
                    it.getArgument<Number?>("dataUsage")?.toDouble(), state.nowMillis()))
                state.nowMillis()
            })
        }
        .type("Mutation") { t ->
            t.dataFetcher("loginPhone", fetch {
                val input = it.arg<Map<String, Any?>>("input")
                val attempt = state.startPhoneLogin(input["phone"] as String, input["isOwnMobile"] as Boolean?)
                mapOf("deviceCode" to attempt.deviceCode, "userCodeLength" to attempt.code.length)
            })
            t.dataFetcher("loginCode", fetch {
                val (token, user) = state.confirmLogin(it.arg("deviceCode"), it.arg("userCode"))
                val c = ctx(it)
                mapOf("token" to token, "user" to userJson(user),
                    "settings" to settingsJson(CallContext(token, user, c.hostAndPort), state.companyOf(user)))
            })
            t.dataFetcher("createDraft", fetch {
                orderJson(state.createDraft(user(it), it.arg("pickup"), it.arg("dropoff"), it.arg("mode"), it.getArgument("companyId")))
            })
            t.dataFetcher("setAddresses", fetch {
                orderJson(state.setAddresses(user(it), it.arg("id"), it.getArgument("pickup"), it.getArgument("dropoff")))
            })
            t.dataFetcher("setService", fetch { orderJson(state.setService(user(it), it.arg("id"), it.getArgument("serviceId"))) })
            t.dataFetcher("setExtras", fetch { orderJson(state.setExtras(user(it), it.arg("id"), it.getArgument<List<String>?>("extras").orEmpty())) })
            t.dataFetcher("setNote", fetch { orderJson(state.setNote(user(it), it.arg("id"), it.getArgument("note"))) })
            t.dataFetcher("setPassengerCount", fetch {
                orderJson(state.setPassengerCount(user(it), it.arg("id"), it.getArgument("passengerCount")))
            })
            t.dataFetcher("setPaymentMethod", fetch {
                orderJson(state.setPaymentMethod(user(it), it.arg("id"), it.getArgument("paymentMethod")))
            })
            t.dataFetcher("publishOrder", fetch { orderJson(state.publishOrder(user(it), it.arg("id"))) })
            t.dataFetcher("cancelOrder", fetch { orderJson(state.cancelOrder(user(it), it.arg("id"))) })
            t.dataFetcher("payOrder", fetch { orderJson(state.payOrder(user(it), it.arg("id"))) })
            t.dataFetcher("sendFeedback", fetch {
                orderJson(state.sendFeedback(user(it), it.arg("orderId"), it.getArgument("rating"), it.getArgument("message")))
            })
            t.dataFetcher("sendMessage", fetch { messageItem(state.sendMessage(user(it), it.arg("content"))) })
            t.dataFetcher("sendSupportMessage", fetch {
                val input = it.getArgument<Map<String, Any?>?>("input").orEmpty()
                val message = input["message"] as String?
                if (message.isNullOrBlank()) throw ApiError("EMPTY_MESSAGE", "Empty message")
                state.supportMessages.add(SupportMessage(ctx(it).user?.id, message, input["email"] as String?,
                    input["name"] as String?, input["phone"] as String?))
                true
            })
            t.dataFetcher("pushRuntime", fetch {
                state.deviceReports.add(DeviceReport(ctx(it).user?.id, it.arg("attributes"), state.nowMillis()))
                true
            })
            t.dataFetcher("clickInstall", fetch {
                state.installClicks.add(InstallClick(ctx(it).user?.id, it.getArgument("id"), state.nowMillis()))
                true
            })
            t.dataFetcher("userUpdate", fetch { userJson(state.updateUser(user(it), it.arguments)) })
            t.dataFetcher("removePaymentCard", fetch { state.removeCard(user(it), it.arg("id")); true })
        }
        .type("Subscription") { t ->
            t.dataFetcher("orderUpdate", fetch { ctx(it).event })
        }
        .build()

    fun orderJson(order: Order): Map<String, Any?> = state.locked {
        val company = state.company(order)
        val car = order.carId?.let { state.cars[it] }
        val fare = state.fare(order)
        val nearest = order.pickup?.location?.let { p -> state.candidates(p).firstOrNull()?.second }
        val onWay = car != null && (order.status == "assigned" || order.status == "ride")
        val route = when {
            onWay && order.status == "assigned" && !order.arrived -> listOfNotNull(car!!.location, order.pickup?.location)
            onWay && order.status == "ride" -> listOfNotNull(car!!.location, order.dropoff?.location)
            order.status == "draft" || order.status == "published" -> listOfNotNull(order.pickup?.location, order.dropoff?.location)
            else -> emptyList()
        }
        linkedMapOf(
            "id" to order.id,
            "status" to order.status,
            "mode" to order.mode,
            "pickup" to order.pickup?.let { placeJson(it) },
            "dropoff" to order.dropoff?.let { placeJson(it) },
            "passengerCount" to order.passengerCount,
            "note" to order.note,
            "paymentMethod" to paymentJson(order.payment),
            "price" to fare?.let { money(it) },
            "services" to company.services.map { s ->
                val f = state.fare(order, s)
                mapOf(
                    "id" to s.id, "name" to s.name, "fixFare" to (f != null),
                    "fareEstimate" to f?.let { mapOf("amount" to it, "currency" to company.currency) },
                    "originalFareEstimate" to null,
                    "pickupDurationEstimate" to nearest?.let { d -> (d / 500.0).toInt() + 1 }
                )
            },
            "serviceId" to order.serviceId,
            "extras" to company.extras.filter { it.id in order.extras }.map { mapOf("id" to it.id, "name" to it.name) },
            "availableExtras" to company.extras.map { mapOf("id" to it.id, "name" to it.name) },
            "driver" to car?.let { mapOf("name" to it.driverName, "phone" to it.driverPhone.removePrefix("+")) },
            "car" to car?.let { mapOf("model" to it.model, "plateNumber" to it.plateNumber, "colorHex" to it.colorHex) },
            "driverLocation" to if (onWay) car!!.location.json() else null,
            "bearing" to if (onWay) car!!.bearing else null,
            "polyline" to if (route.size == 2) BackendState.encodePolyline(route) else null,
            "paymentFailed" to order.paymentFailed,
            "paymentError" to order.paymentError,
            "clientSecret" to order.clientSecret,
            "cancelReason" to order.cancelReason,
            "rating" to order.rating,
        )
    }

    fun settingsJson(context: CallContext, company: Company?): Map<String, Any?> = state.locked {
        val c = company ?: state.companies.values.first()
        linkedMapOf(
            "apiHost" to context.hostAndPort,
            "wsHost" to context.hostAndPort,
            "upgradeRecommended" to state.upgradeRecommended,
            "upgradeRequired" to state.upgradeRequired,
            "dispatchingPhone" to c.phoneNumber.removePrefix("+"), // the app dials the phones with a plus of its own
            "phoneNumber" to c.phoneNumber,
            "websiteUrl" to c.websiteUrl,
            "driverReferralUrl" to "${c.websiteUrl}/drive",
            "passengerReferralUrl" to "${c.websiteUrl}/invite" + (context.user?.let { "?ref=${it.id}" } ?: ""),
            "stripeKey" to null,
            "logdnaKey" to null,
            "bounds" to c.area.json(),
            "taxiEnabled" to c.taxiEnabled,
            "deliveryEnabled" to c.deliveryEnabled,
            "shoppingEnabled" to c.shoppingEnabled,
            "modeSelectionEnabled" to (listOf(c.taxiEnabled, c.deliveryEnabled, c.shoppingEnabled).count { it } > 1),
            "defaultPassengerCount" to c.defaultPassengerCount,
            "minPassengers" to c.minPassengers,
            "maxPassengers" to c.maxPassengers,
        )
    }

    private fun paymentMethods(user: User): List<Map<String, Any?>> = state.locked {
        listOf(paymentJson(PaymentChoice("cash", null))) + state.cardsOf(user).map { paymentJson(PaymentChoice("card", it.id)) }
    }

    private fun paymentJson(choice: PaymentChoice): Map<String, Any?> = mapOf(
        "type" to choice.type,
        "cardId" to choice.cardId,
        "title" to choice.cardId?.let { state.cards[it]?.title },
    )

    private fun userJson(user: User): Map<String, Any?> = mapOf(
        "id" to user.id, "name" to user.name, "phone" to user.phone, "email" to user.email,
        "extraInfo" to user.extraInfo, "featureEnabled" to user.featureEnabled,
        "upgradeAvailable" to (user.upgradeAvailable || state.upgradeRecommended),
        "paymentMethod" to paymentJson(
            state.locked { user.paymentCardId?.takeIf { state.cards.containsKey(it) } }?.let { PaymentChoice("card", it) }
                ?: PaymentChoice("cash", null)
        ),
    )

    private fun companyJson(c: Company): Map<String, Any?> = mapOf(
        "id" to c.id, "name" to c.name, "locale" to c.locale, "cityName" to c.city,
        "center" to c.center.json(), "bounds" to c.area.json(), "websiteUrl" to c.websiteUrl,
    )

    private fun messageItem(m: Message): Map<String, Any?> = state.locked {
        mapOf("message" to mapOf("id" to m.id, "author" to m.author, "content" to m.content, "ts" to m.ts,
            "delivered" to m.delivered, "read" to m.read))
    }

    private fun placeJson(p: Place): Map<String, Any?> = mapOf(
        "id" to p.id, "name" to p.name, "region" to p.region, "kind" to p.kind, "location" to p.location.json(),
    )

    private fun money(amount: Double): String = String.format(Locale.US, "%.2f", amount)

    private fun <T> fetch(block: (DataFetchingEnvironment) -> T): DataFetcher<T> = DataFetcher { block(it) }

    private fun ctx(env: DataFetchingEnvironment): CallContext = env.graphQlContext.get(CONTEXT_KEY)

    private fun user(env: DataFetchingEnvironment): User =
        ctx(env).user ?: throw ApiError(UNAUTHORIZED, "Unauthorized: sign in first")

    private fun <T> DataFetchingEnvironment.arg(name: String): T =
        getArgument<T>(name) ?: throw ApiError("MISSING_ARGUMENT", "Missing $name")

    private fun longScalar(): GraphQLScalarType = GraphQLScalarType.newScalar().name("Long")
        .coercing(object : Coercing<Long, Long> {
            override fun serialize(value: Any, context: GraphQLContext, locale: Locale): Long = (value as Number).toLong()

            override fun parseValue(input: Any, context: GraphQLContext, locale: Locale): Long = when (input) {
                is Number -> input.toLong()
                is String -> input.toLongOrNull() ?: throw CoercingParseValueException("Not a Long: $input")
                else -> throw CoercingParseValueException("Not a Long: $input")
            }

            override fun parseLiteral(input: Value<*>, variables: CoercedVariables, context: GraphQLContext, locale: Locale): Long =
                when (input) {
                    is IntValue -> input.value.toLong()
                    is StringValue -> input.value.toLong()
                    else -> throw CoercingParseValueException("Not a Long: $input")
                }
        }).build()

    private fun jsonScalar(name: String): GraphQLScalarType = GraphQLScalarType.newScalar().name(name)
        .coercing(object : Coercing<Any, Any> {
            override fun serialize(value: Any, context: GraphQLContext, locale: Locale): Any = value

            override fun parseValue(input: Any, context: GraphQLContext, locale: Locale): Any = input

            override fun parseLiteral(input: Value<*>, variables: CoercedVariables, context: GraphQLContext, locale: Locale): Any =
                literal(input, variables) ?: throw CoercingParseValueException("null")
        }).build()

    private fun literal(input: Value<*>, variables: CoercedVariables): Any? = when (input) {
        is StringValue -> input.value
        is IntValue -> input.value.toLong()
        is FloatValue -> input.value.toDouble()
        is BooleanValue -> input.isValue
        is graphql.language.ObjectValue -> input.objectFields.associate { it.name to literal(it.value, variables) }
        is graphql.language.ArrayValue -> input.values.map { literal(it, variables) }
        is graphql.language.VariableReference -> variables.toMap()[input.name]
        else -> null
    }

    companion object {
        const val CONTEXT_KEY = "backend.call"
        const val UNAUTHORIZED = "UNAUTHORIZED"

        fun schemaFile(): File {
            System.getProperty("backend.schema")?.let { return File(it) }
            val starts = listOfNotNull(
                File(System.getProperty("user.dir")),
                BackendSchema::class.java.protectionDomain?.codeSource?.location?.toURI()?.let { File(it) },
            )
            for (start in starts) {
                var dir: File? = start.absoluteFile
                while (dir != null) {
                    val f = File(dir, "stubs/backend/schema.graphqls")
                    if (f.isFile) return f
                    dir = dir.parentFile
                }
            }
            throw IllegalStateException("stubs/backend/schema.graphqls not found from $starts")
        }
    }
}
