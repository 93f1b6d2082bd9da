/*
 * Passes each possible result point that ZXing reports during decoding to the given ViewfinderView
 * through addPossibleResultPoint.
 */
package unnamed;

import com.qualavia.baselibrary.zxing.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描可能的结果
 * 扫码结果回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public ViewfinderResultCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		// 增加
		viewfinderView.addPossibleResultPoint(point);
	}

}
