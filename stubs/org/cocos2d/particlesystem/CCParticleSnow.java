/*
 * Stand-in for the cocos2d engine's snow particle system; no particles are drawn.
 */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSnow extends CCNode {

	protected CCParticleSnow(int totalParticles) {
	}
}
