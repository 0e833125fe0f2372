package app.popup;

import listview.ListPopupView;

/**
 * A list popup that callers can show, dismiss, query for visibility and read the list view from.
 */
public interface ShowableListPopup {
    void dismiss();

    ListPopupView getListView();

    boolean isShowing();

    void show();
}
