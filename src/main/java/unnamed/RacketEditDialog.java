/*
 * Base for racket edit dialogs built on CommonEditDialog. It sets up the list with pull-to-refresh
 * turned off and an EditDialogListAdapter over the dialog's items. Each item click becomes one of
 * three abstract callbacks, chosen by the item's type code, so subclasses supply only what the
 * three actions do.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixbetia.tennis.feature.racket.adapter.EditDialogListAdapter;
import com.ixbetia.tennis.feature.racket.view.CommonEditDialog;
import com.ixbetia.tennis.feature.racket.viewmodule.CommonSelectDialogData;

import java.util.List;

public abstract class RacketEditDialog extends CommonEditDialog {

    protected RacketEditDialog(@NonNull Context context, int type, List<CommonSelectDialogData> items) {
        super(context, type, items);
    }

    @Override
    protected void setupContent() {
        // When mXRecyclerView is null, no adapter is created. Load-more is enabled exactly when
        // isTitleVisible returns true.
        if (mXRecyclerView != null) {
            mXRecyclerView.setPullRefreshEnabled(false);
            mXRecyclerView.setLoadingMoreEnabled(isTitleVisible());
            mXRecyclerView.setLayoutManager(createLayoutManager());
            mXRecyclerView.setAdapter(createAdapter());
        }
    }

    @Override
    protected ItemAdapter<? extends CommonSelectDialogData> createAdapter() {
        EditDialogListAdapter adapter = new EditDialogListAdapter(editType, context, selectItems);
        adapter.setItemClickListener(new ItemClickListener<CommonSelectDialogData>() {
            @Override
            public void onItemClick(CommonSelectDialogData data) {
                // Item types 1, 2 and 3 map to the first, second and third callbacks; any other
                // code is ignored, so a type of 4 does nothing.
                switch (data.getItem_type()) {
                    case 1:
                        onFirstItemClick();
                        break;

                    case 2:
                        onSecondItemClick();
                        break;

                    case 3:
                        onThirdItemClick();
                        break;

                    default:
                        break;
                }
            }
        });

        return adapter;
    }

    public abstract void onFirstItemClick();

    public abstract void onSecondItemClick();

    public abstract void onThirdItemClick();
}
