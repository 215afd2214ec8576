/*
 * Gives presenters a Context from whichever screen implements the view.
 */
package zentafen.ui.mvp.im;

import android.content.Context;

/**
 * Implemented by every screen a presenter talks to; activities and fragments already supply
 * getContext().
 */
public interface MvpView {
    Context getContext();
}
