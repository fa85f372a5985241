/*
 * Checks the lifecycle that SpringFxApplication drives when JavaFX launches it. Each lifecycle
 * step of RecordingEntryPoint and its bean destruction append to one shared list, and the test
 * compares the whole list. The second test launches the bare base class, with no entry point bean,
 * and expects launch to fail.
 */
package io.github.tortevel.springboot.javafx

import jakarta.annotation.PreDestroy
import javafx.application.Application
import javafx.application.Platform
import javafx.stage.Stage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.NoSuchBeanDefinitionException
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Import
import org.springframework.core.env.Environment

/**
 * File-level log shared by every RecordingEntryPoint; nothing clears it.
 */
private val events = mutableListOf<String>()

open class RecordingEntryPoint(private val env: Environment) : ApplicationEntryPoint {
    init { events += "new" }

    // The expected list requires "--mode=test" to be readable as property mode from the
    // Environment, and java.awt.headless to be "false".
    override fun init() { events += "init ${env.getProperty("mode")} headless=${System.getProperty("java.awt.headless")}" }

    // Exiting the platform lets launch return, which is what brings on stop and then the closing
    // of the context.
    override fun start(stage: Stage) { events += "start"; Platform.exit() }

    override fun stop() { events += "stop" }

    // Runs when the Spring context destroys the bean, so "closed" coming after "stop" shows the
    // context closes last.
    @PreDestroy
    fun close() { events += "closed" }
}

@Configuration
@Import(RecordingEntryPoint::class)
open class RecordingApplication : SpringFxApplication()

class SpringFxApplicationTest {
    @Test
    fun `launch makes the entry point once, starts it on the stage, stops it, then closes the context`() {
        Application.launch(RecordingApplication::class.java, "--mode=test")
        assertEquals(listOf("new", "init test headless=false", "start", "stop", "closed"), events)
    }
}

class NoEntryPointTest {
    @Test
    fun `launch fails without an entry point bean`() {
        // Nothing here imports an ApplicationEntryPoint bean, so launch throws a RuntimeException
        // whose cause is the failed bean lookup.
        assertInstanceOf(NoSuchBeanDefinitionException::class.java, assertThrows<RuntimeException> { Application.launch(SpringFxApplication::class.java) }.cause)
    }
}
