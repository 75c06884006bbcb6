/*
 * Stand-in for the cocos2d engine's object pool: get() hands out an object of its one class.
 */
package org.cocos2d.utils.pool;

public abstract class OneClassPool<T> {

	protected abstract T allocate();

	public T get() {
		return allocate();
	}
}
