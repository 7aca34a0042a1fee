package unnamed

/*
 * Apollo's execution context (com.apollographql.apollo3.api.ExecutionContext) under the names the
 * runtime copies use.
 */

typealias OperationContext = com.apollographql.apollo3.api.ExecutionContext

typealias OperationContextElement = com.apollographql.apollo3.api.ExecutionContext.Element

typealias OperationContextKey = com.apollographql.apollo3.api.ExecutionContext.Key<*>

/** The context with no elements. */
val EmptyOperationContext: OperationContext = com.apollographql.apollo3.api.ExecutionContext.Empty
