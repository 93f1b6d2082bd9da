/*
 * Receives the outcome of IdCardService.recognizeIdCard: the result entity on success, or a
 * message string on failure.
 */
package unnamed;

import com.qualavia.healthcard.model.IDCardResultEntity;

/**
 * 身份证回调
 */
public interface IdCardCallback {
	
	void onSuccess(IDCardResultEntity entity);
	void onError(String msg);

}
