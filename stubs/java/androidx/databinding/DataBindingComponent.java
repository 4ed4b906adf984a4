// Stands in for androidx.databinding.DataBindingComponent, the interface that the data-binding
// compiler generates into each app (it is in no published artifact). The app declares no
// instance binding adapters, so the generated interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
