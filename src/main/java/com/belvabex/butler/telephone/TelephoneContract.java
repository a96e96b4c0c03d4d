package com.belvabex.butler.telephone;

import com.belvabex.butler.telephone.model.Telephone;

import java.util.List;

/**
 * Views of the telephone list page and of its search page.
 */
public interface TelephoneContract {

    interface View {
        /** Shows the whole list, grouped by class; an empty or null list shows the no-data state. */
        void showTelephoneList(List<Telephone> telephoneList);
    }

    interface SearchView {
        /** Replaces the results with the given list. */
        void showDataView(List<Telephone> textResourceList);

        /** Empties the results. */
        void clearPage();

        /** Shows that nothing matched. */
        void showNoDataView();
    }
}
