/*
 * The navigation the roll tip asks of its host: messages, a user's detail, a chat, or a web page.
 */
package com.app.widget;

import com.app.model.form.UidForm;
import com.app.ui.WidgetView;

public interface IRollWidgetView extends WidgetView {

	void toMessage();

	void toUserDetail(UidForm form);

	void toChat(UidForm form);

	void toLoveShow(String url);
}
