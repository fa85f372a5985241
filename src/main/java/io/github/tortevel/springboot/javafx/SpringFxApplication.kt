/*
 * Runs a Spring Boot context inside the JavaFX lifecycle and hands each JavaFX phase to an
 * ApplicationEntryPoint bean. JavaFX calls init, then start, then stop, so both lateinit fields
 * are set before start or stop reads them.
 */
package io.github.tortevel.springboot.javafx

import javafx.application.Application
import javafx.stage.Stage
import org.springframework.boot.WebApplicationType
import org.springframework.boot.builder.SpringApplicationBuilder
import org.springframework.context.ConfigurableApplicationContext

/**
 * <p>
 * Combined JavaFX and Spring Boot application class.
 * </p>
 *
 * @see Application
 * @see ApplicationEntryPoint
 */
open class SpringFxApplication : Application() {
    private lateinit var entryPoint: ApplicationEntryPoint
    private lateinit var ctx: ConfigurableApplicationContext

    /**
     * The raw launch arguments go to Spring unchanged.
     */
    override fun init() = parameters.raw.toTypedArray().let { args ->
        ctx = with(SpringApplicationBuilder(this::class.java)) {
            web(WebApplicationType.NONE)
            // Spring Boot otherwise runs AWT headless.
            headless(false)
            main(this@SpringFxApplication::class.java)
            run(*args)
        }
        // Lookup by type fails unless exactly one entry point bean exists.
        entryPoint = ctx.getBean(ApplicationEntryPoint::class.java).apply {
            init()
        }
    }

    override fun start(stage: Stage) = entryPoint.start(stage)

    override fun stop() {
        // Stopping the entry point first keeps its beans usable until the context closes.
        entryPoint.stop()
        ctx.close()
    }
}
