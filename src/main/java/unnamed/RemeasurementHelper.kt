package unnamed

/** Remeasures a lazy list on request; nothing in this copy requests one. */
class RemeasurementHelper
