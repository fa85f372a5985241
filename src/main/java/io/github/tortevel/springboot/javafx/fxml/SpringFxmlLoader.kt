package io.github.tortevel.springboot.javafx.fxml

import io.github.tortevel.commonkt.core.io.Resource
import java.io.InputStream
import java.net.URL
import java.util.ResourceBundle
import javafx.fxml.FXMLLoader
import javafx.scene.Parent
import javafx.util.Callback
import org.springframework.beans.factory.BeanFactory
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Component

/**
 * <p>
 * Spring and JavaFX FXML loader.
 * </p>
 *
 * <p>
 * Ensures that FXML controllers are Spring components with their dependencies autowired.
 * </p>
 *
 * @see FXMLLoader
 */
@Component
open class SpringFxmlLoader @Autowired constructor(private val beans: BeanFactory) {
    /**
     * Load from the provided resource.
     */
    open fun <T : Parent> load(resource: Resource) = load<T>(resource.url)

    /**
     * Load from the provided resource.
     */
    open fun <T : Parent> load(resource: Resource, resources: ResourceBundle) = load<T>(resource.url, resources)

    /**
     * Load from the provided location.
     */
    open fun <T : Parent> load(location: URL) = FXMLLoader().apply {
        setLocation(location)
        // Controllers come from the bean factory, so each gets its dependencies injected; a
        // controller class with no matching bean makes the load throw. Unless that bean is
        // prototype-scoped, repeated loads share one controller instance.
        controllerFactory = Callback {
            beans.getBean(it)
        }
    }.let {
        // The cast to T is unchecked; a root of another type fails only where the caller uses it.
        it.load() as T
    }

    /**
     * Load from the provided location.
     */
    open fun <T : Parent> load(location: URL, resources: ResourceBundle) = FXMLLoader().apply {
        setLocation(location)
        this.resources = resources
        controllerFactory = Callback {
            beans.getBean(it)
        }
    }.let {
        it.load() as T
    }

    /**
     * Load from the provided input stream.
     */
    open fun <T : Parent> load(inputStream: InputStream) = FXMLLoader().apply {
        // No location is set, so relative references in the FXML cannot resolve.
        controllerFactory = Callback {
            beans.getBean(it)
        }
    }.let {
        it.load(inputStream) as T
    }

    /**
     * Load from the provided input stream.
     */
    open fun <T : Parent> load(inputStream: InputStream, resources: ResourceBundle) = FXMLLoader().apply {
        this.resources = resources
        controllerFactory = Callback {
            beans.getBean(it)
        }
    }.let {
        it.load(inputStream) as T
    }
}
