package activation

/** The RS activation screen's name for the device service. */
typealias ActivationController = services.DeviceService
