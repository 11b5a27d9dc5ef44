package app.ui

/**
 * Made where a coroutine is started, so that its stack trace shows the caller when the coroutine
 * later fails.
 */
class StartException : Exception()
