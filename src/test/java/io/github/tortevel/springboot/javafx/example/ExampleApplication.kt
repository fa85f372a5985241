package io.github.tortevel.springboot.javafx.example

import io.github.tortevel.commonkt.core.io.Resource
import io.github.tortevel.springboot.javafx.ApplicationEntryPoint
import io.github.tortevel.springboot.javafx.SpringFxApplication
import io.github.tortevel.springboot.javafx.fxml.SpringFxmlLoader
import java.util.ResourceBundle
import javafx.application.Application
import javafx.fxml.FXML
import javafx.scene.Scene
import javafx.scene.control.Label
import javafx.stage.Stage
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.context.annotation.Import
import org.springframework.stereotype.Component

/** Example application: shows view.fxml, whose controller is a Spring bean. */
@SpringBootApplication
@Import(SpringFxmlLoader::class)
open class ExampleApplication : SpringFxApplication()

/** The bean injected into the controller. */
@Component
open class Greeter {
    /** The text of the view's label. */
    open val greeting = "Filled by an injected bean"
}

/** Controller of view.fxml. */
@Component
open class ExampleController(private val greeter: Greeter) {
    /** The label that [initialize] fills. */
    @FXML
    lateinit var label: Label

    /** Fill the label from the injected [Greeter]. */
    @FXML
    fun initialize() {
        label.text = greeter.greeting
    }
}

/** Shows view.fxml, localised by the messages bundle, on the primary stage. */
@Component
open class ExampleEntryPoint(private val loader: SpringFxmlLoader) : ApplicationEntryPoint {
    override fun init() = Unit

    override fun start(stage: Stage) = stage.run {
        scene = Scene(loader.load(Resource(view), messages))
        show()
    }

    override fun stop() = Unit
}

/** The example's view. */
val view = ExampleApplication::class.java.getResource("view.fxml")!!

/** The bundle that localises the view. */
val messages: ResourceBundle = ResourceBundle.getBundle("io.github.tortevel.springboot.javafx.example.messages")

/** Launch the example. */
fun main(args: Array<String>) = Application.launch(ExampleApplication::class.java, *args)
