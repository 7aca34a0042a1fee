package unnamed

/** The company picker opened for a location: [CompanyListView]. */
typealias CompanyPickerFragment = CompanyListView
