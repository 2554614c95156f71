// Stand-in for the AndroidX saved-state provider: gives the state to save as a Bundle.
package n1;

import android.os.Bundle;

public interface d_2 {
    Bundle a();
}
