package io.github.tortevel.springboot.javafx

import javafx.stage.Stage

/**
 * <p>
 * Entry point for the JavaFX [Application] instance.
 * </p>
 *
 * @see SpringFxApplication
 */
interface ApplicationEntryPoint {
    /**
     * Initialise the entry point.
     */
    fun init()

    /**
     * Start the entry point against the primary [Stage] instance provided by the JavaFX [Application].
     *
     * @param stage
     *  the JavaFX primary stage
     */
    fun start(stage: Stage)

    /**
     * Stop the entry point.
     */
    fun stop()
}
