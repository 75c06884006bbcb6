/*
 * Stand-in for the cocos2d engine's holder of shared object pools.
 */
package org.cocos2d.types.util;

import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.pool.OneClassPool;

public class PoolHolder {
	private static final PoolHolder INSTANCE = new PoolHolder();

	private final OneClassPool<CGPoint> pointPool = new OneClassPool<CGPoint>() {
		// Every get allocates here; the engine reuses freed ones.
		protected CGPoint allocate() {
			return new CGPoint();
		}
	};

	public static PoolHolder getInstance() {
		return INSTANCE;
	}

	public OneClassPool<CGPoint> getCGPointPool() {
		return pointPool;
	}
}
