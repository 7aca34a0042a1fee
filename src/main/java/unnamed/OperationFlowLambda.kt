/*
 * Defines one suspend function type whose behaviour is picked by resumeCase, with captured holding
 * that case's key, request or transform. Case 0 drags an anchor scope to the Float stored under
 * captured in a map, if there is one. Case 1 filters operation events for a collector and returns
 * a Boolean. Cases 2, 3, 4 and the rest apply a captured transform to one, four, five or two
 * values and emit what it returns.
 */
package unnamed

import com.apollographql.apollo3.api.ApolloRequest
import kotlinx.coroutines.flow.FlowCollector

class OperationFlowLambda(
  private val captured: Any?,
  private val resumeCase: Int
) : suspend (Any?, Any?) -> Any? {
  override suspend fun invoke(first: Any?, second: Any?): Any? {
    when (resumeCase) {
      0 -> {
        val result = (second as Map<*, *>)[captured] as Float?

        if (result != null) {
          (first as AnchorScope).dragTo(result)
        }
        return Unit
      }
      1 -> {
        val collector = first as FlowCollector<Any?>
        val element = second as OperationEvent

        // Completed and cancelled events return false without emitting anything, while a failure
        // event is emitted first and then returns false.
        if (element is CompletedEvent) return false

        if (element is CancelledEvent) return false

        if (element is FailureEvent) {
          collector.emit(element)
          return false
        }

        // A general error is only printed, with the operation name, and returns true, so it never
        // reaches the collector.
        if (element is GeneralErrorEvent) {
          println("Received general error while executing operation ${(captured as ApolloRequest<*>).operation.name()}: " +
            "${element.payload}")
          return true
        }
        collector.emit(element)
        return true
      }
      2 -> {
        val collector = first as FlowCollector<Any?>
        val typedElement = captured as suspend (Any?) -> Any?

        collector.emit(typedElement(second))
        return Unit
      }
      3 -> {
        val collector = first as FlowCollector<Any?>
        // The array needs at least four values; extra ones are ignored and fewer throw an index
        // exception.
        val typedElement = second as Array<Any?>

        val element1 = typedElement[0]
        val element2 = typedElement[1]
        val element3 = typedElement[2]
        val element4 = typedElement[3]

        collector.emit((captured as suspend (Any?, Any?, Any?, Any?) -> Any?).invoke(element1, element2, element3,
            element4))
        return Unit
      }
      4 -> {
        val collector = first as FlowCollector<Any?>
        val typedElement = second as Array<Any?>

        val element1 = typedElement[0]
        val element2 = typedElement[1]
        val element3 = typedElement[2]
        val element4 = typedElement[3]
        val element5 = typedElement[4]

        collector.emit((captured as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(element1, element2,
            element3, element4, element5))
        return Unit
      }
      else -> {
        // Any resumeCase outside 0 to 4 lands here and needs an array of at least two values.
        val collector = first as FlowCollector<Any?>
        val typedElement = second as Array<Any?>

        val element1 = typedElement[0]
        val element2 = typedElement[1]

        collector.emit((captured as suspend (Any?, Any?) -> Any?).invoke(element1, element2))
        return Unit
      }
    }
  }
}
