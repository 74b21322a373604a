package dorrodor.voicine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A button whose art stands in for the missing one: it writes its content description over its background, in the Baumans font.
 */
public class ImageViewWithWord extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ImageViewWithWord(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// 16 sp, so the size follows the user's font scale.
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Baumans-Regular.ttf"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Baseline that centres the text vertically; ascent is negative, so height 100, ascent -15
		// and descent 4 give (100 + 15 - 4) / 2 = 55.5.
		canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
