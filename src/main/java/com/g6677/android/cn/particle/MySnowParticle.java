/*
 * Particle system that adds only a static factory, which builds a snow effect with the given
 * particle capacity.
 */
package com.g6677.android.cn.particle;

import org.cocos2d.particlesystem.CCParticleSnow;

public class MySnowParticle extends CCParticleSnow {

    /** creates the particle */
    public static MySnowParticle node(int totalParticles) {
	return new MySnowParticle(totalParticles);
    }

    /**
     * initializes the particle
     */
    protected MySnowParticle(int totalParticles) {
	super(totalParticles);

    }
}
