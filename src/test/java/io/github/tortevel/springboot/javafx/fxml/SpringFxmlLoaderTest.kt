/*
 * Tests SpringFxmlLoader against a small context that holds only the loader, ExampleController and
 * Greeter. Each load overload, taking a Resource, a URL or a stream, with or without the messages
 * bundle, must yield a view whose controller came from Spring. The label text that Greeter
 * supplies shows this. A loader over an empty bean factory shows that a missing controller bean
 * surfaces as a LoadException. The JavaFX toolkit is started once before any test, because the
 * loaded controls need it.
 */
package io.github.tortevel.springboot.javafx.fxml

import io.github.tortevel.commonkt.core.io.Resource
import io.github.tortevel.springboot.javafx.example.ExampleController
import io.github.tortevel.springboot.javafx.example.Greeter
import io.github.tortevel.springboot.javafx.example.messages
import io.github.tortevel.springboot.javafx.example.view
import javafx.application.Platform
import javafx.fxml.LoadException
import javafx.scene.Parent
import javafx.scene.control.Label
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.NoSuchBeanDefinitionException
import org.springframework.beans.factory.support.DefaultListableBeanFactory
import org.springframework.context.annotation.AnnotationConfigApplicationContext

class SpringFxmlLoaderTest {
    /**
     * Registers just these three classes, so the loader can resolve the controller and the Greeter
     * it needs.
     */
    private val loader = AnnotationConfigApplicationContext(SpringFxmlLoader::class.java, ExampleController::class.java, Greeter::class.java)
        .getBean(SpringFxmlLoader::class.java)
    /**
     * Resolved next to the test class; !! fails the construction at once if the file is absent.
     */
    private val label = javaClass.getResource("label.fxml")!!

    @Test
    fun `loads from a resource, a location or a stream with a controller from Spring`() =
        listOf<Label>(loader.load(Resource(label)), loader.load(label), label.openStream().use { loader.load(it) })
            .forEach { assertEquals("Filled by an injected bean", it.text) }

    @Test
    fun `localises the view with the bundle`() =
        listOf<Parent>(loader.load(Resource(view), messages), loader.load(view, messages), view.openStream().use { loader.load(it, messages) })
            .forEach { assertEquals(listOf("Localised by the bundle", "Filled by an injected bean"), it.childrenUnmodifiable.map { (it as Label).text }) }

    @Test
    fun `fails when the controller has no bean`() {
        // An empty DefaultListableBeanFactory holds no beans, so the controller lookup fails and
        // the loader wraps it in a LoadException.
        assertInstanceOf(NoSuchBeanDefinitionException::class.java, assertThrows<LoadException> { SpringFxmlLoader(DefaultListableBeanFactory()).load<Label>(label) }.cause)
    }

    companion object {
        @JvmStatic
        @BeforeAll
        fun startToolkit() = Platform.startup {}
    }
}
