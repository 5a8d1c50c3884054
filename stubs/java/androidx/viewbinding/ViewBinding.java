// Stand-in for androidx.viewbinding (no registry serves it): what the binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
