// Stand-in for the interface the data binding compiler generates for each app (not in any library):
// this app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
