package androidx.databinding;

/**
 * Made by the data-binding compiler in a Gradle build. The layouts declare no binding adapters,
 * so it has no getters.
 */
public interface DataBindingComponent {
}
