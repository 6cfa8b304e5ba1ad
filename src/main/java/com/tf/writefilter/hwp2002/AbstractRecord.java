package com.tf.writefilter.hwp2002;

/**
 * Base of the field controls (control char 3): CTRL_HEADER with UINT32 attributes, BYTE extra
 * attributes, command string and instance id. Its descriptor is given by getStyle().
 */
public abstract class AbstractRecord extends ControlBase
{
    protected long attributes = 0;
    protected short flags = 0;
    protected long id = 0;

    /**
     * The field's descriptor. getInfo and getBaseSize read it directly, so it must not be null.
     */
    public abstract ElementBase getStyle();

    @Override
    public ElementBase getInfo()
    {
        return getStyle();
    }

    public long getId()
    {
        return id;
    }

    public long getBaseSize()
    {
        return getStyle().size;
    }

    public long getSize()
    {
        // The size is the descriptor's fixed size only; nothing is added for the command string.
        return getBaseSize();
    }

    public void setFlags(short flags)
    {
        this.flags = flags;
    }

    @Override
    public boolean handle(HwpWriteContext context, RecordData data)
    {
        // handle only forwards to apply. To keep the ControlBase handling, an override of apply
        // calls super.apply.
        return apply(context, data);
    }

    public boolean apply(HwpWriteContext context, RecordData data)
    {
        return super.handle(context, data);
    }
}
