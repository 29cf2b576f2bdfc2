/*
 * Stand-in for Cocos2d-x's GL surface view (org.cocos2dx.lib), which is not rebuilt here: a plain
 * View built from the layout, keeping the text field it is given. No GL.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends View {
	private EditText textField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
