/*
 * Callback that receives the bytes read so far, the total length, a done flag and the stream.
 */
package com.calrira.base.app.zkgj.webservice;

import java.io.InputStream;

public interface ProgressListener {
	void update(long bytesRead, long contentLength, boolean done,
			InputStream is);
}
