/*
 * Screen callbacks MessagePresenter uses to show notifies as roll tips or questions, and to ring.
 */
package com.app.activity.iview;

import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.WidgetView;

public interface IMessageView extends WidgetView {

	void showRollTip(NotifiesItemB notify);

	void showQuestion(NotifiesItemB notify);

	void showPayFiald(NotifiesItemB notify);

	void ringMusic();
}
