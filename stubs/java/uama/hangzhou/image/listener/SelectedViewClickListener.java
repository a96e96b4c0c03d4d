// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): tap on an image already chosen in a PhotoChoose grid.
package uama.hangzhou.image.listener;

import java.util.List;

public interface SelectedViewClickListener {
    /** position: the tapped image in list, the chosen paths. */
    void click(int position, List<String> list);
}
