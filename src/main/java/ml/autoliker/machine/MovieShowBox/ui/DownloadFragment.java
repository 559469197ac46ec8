package ml.autoliker.machine.MovieShowBox.ui;

import android.support.v4.app.Fragment;

/**
 * The downloads section, whose drawer entry FrmHomeNew hides.
 */
public class DownloadFragment extends Fragment {
}
