/*
 * Abstract base that holds an id and a reference count for bullet definitions. isReady and matches
 * both return false, and they call DebugUtil.require(false) first when DebugUtil.ENABLED is set.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

/**
 * Base for bullet definitions; id starts at -1 and refCount at 0.
 */
public abstract class BulletBase
{

    public boolean isReady()
    {
        if (DebugUtil.ENABLED)
        {
            DebugUtil.require(false);
        }
        return false;
    }

    public final long getId()
    {
        return this.id;
    }

    public void reset()
    {
    }

    public final boolean matches(final BulletBase b)
    {
        if (DebugUtil.ENABLED)
        {
            DebugUtil.require(false);
        }
        return false;
    }

    public long id = -1;
    public int refCount = 0;
}
