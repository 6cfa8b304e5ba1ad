package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlGroup;

/**
  * 이 클래스는 ShapeBase 객체를 실제로 가지고 있는 Container이다.
  * (Group객체로 생각해도 무방 할 것이다.)
  */
public class ShapeCompContainer extends ShapeBase {
    @Override
    public ElementBase getInfo() {
		return descriptor;
	}

	public static ControlInfo descriptor = null;
    public static final int CONTROL_CODE = 173;

	public static ControlBase create() { return new ShapeCompContainer(); }

	static InfoWrapper template = null;
    public static void initTemplates()  {
        descriptor = new ControlInfo();
		descriptor.ctrlChar = '\u000b';
		descriptor.ctrlId = Constants.CTRL_CONTAINER;
		descriptor.size = CONTROL_CODE;
		descriptor.parent = null;
		descriptor.flags = 2;

		template = new InfoWrapper(descriptor);
    }
  
	/*********************************컨테이너*********************************/
	@Override
	public boolean handle(HwpWriteContext context, RecordData recData) 
	{
	    return super.handle(context, recData);
	}
	
	@Override
	public void onStart(HwpWriteContext context) {
	    Object child;
	    for (int i = 0; i < children.size(); i++) {
	        child = children.get(i);
	        ((ShapeBase)child).onStart(context);
	    }
	    super.onStart(context);
	}

	@Override
	int getShapeCount() {
		return children.size();
	}

	@Override
	ShapeBase getShape(int index) {
		return (ShapeBase) children.get(index);
	}
	
	protected java.util.Vector children = new java.util.Vector();
	
	@Override
	public void readChild(RecordStream recStream, boolean ctrlHeader) throws IOException, XmlModelException {
	
		int shapeComponentTag = 76;
		DebugUtil.push();
		super.readChild(recStream,ctrlHeader);
		DebugUtil.pop();
		if(ctrlHeader) {
			if(recStream.isWriting()) { //WRITING
				int cnt = children.size(); 
				recStream.writeWord(cnt);
				for(int i = 0; i < cnt; i++) {
					ShapeBase shape = (ShapeBase)children.get(i);
					recStream.writeLong(shape.getCtrlId());
				}
			} else { //READING
				int cnt = recStream.readWord();
				if (getVersion() == 0) {
					recStream.readInt();
				}
					
				for(int i = 0; i < cnt; i++) {
					long ctrlId = recStream.readLong();
					
					ElementBase info = ControlRegistry.find(ctrlId);
					if (info == null) {
						recStream.endRecord();
						if(DebugUtil.ASSERT) {
							DebugUtil.check(false, "Maybe this control is not Installed["+ DebugUtil.ctrlIdToString(ctrlId) +"]");
						}
						throw new XmlModelException();
					}
					ControlBase child = info.createRecord();
					if(child == null) {
						recStream.endRecord();
						if(DebugUtil.ASSERT) {
							DebugUtil.check(false, "Maybe this control is not Installed["+ DebugUtil.ctrlIdToString(ctrlId) +"]");
						}
						throw new XmlModelException();
					}
					children.add((ShapeBase)child);
					((ShapeBase)child).setParent(this);						
				}
			}
		} else {
			for(int i = 0; i < children.size(); i++) {
	        
				if(recStream.isWriting()) { //WRITING
					recStream.writeHeader((long)shapeComponentTag);
				} else {			 //READING
					recStream.readHeader((long)shapeComponentTag);
				}
				//write Data
				ShapeBase shape = (ShapeBase)children.get(i);
				
				DebugUtil.push();
				shape.readChild(recStream, true);
				DebugUtil.pop();
				
				recStream.endRecord();
				recStream.beginChildren();
	        
				DebugUtil.push();
				shape.readChild(recStream, false);
				DebugUtil.pop();

				recStream.endChildren();
			}
		}
		if(DebugUtil.DUMP && !recStream.isWriting()) {
			logState(ctrlHeader);
		}
	}


	@Override
	public void logState(boolean ctrlHeader) {
	    if(DebugUtil.DUMP) {
	    	super.logState(ctrlHeader);
	    	if(!ctrlHeader) {
				DebugUtil.indent(1,"[ShapeCompContainer]");
			
				for (int i = 0; i < children.size(); i++) {
		            ShapeBase child = (ShapeBase)children.get(i);
		            child.logState(true);
		            child.logState(false); 			            
		        }
		    	DebugUtil.indent(-1);
	    	}
		}
	    return;
	}
	
	/*********************************OUTPUT*********************************/
		@Override
		public VmlElement toVml(HwpDocumentReader context, int px, int py) {
	    
	        VmlGroup vml = new VmlGroup();
	        vml.setName("abc");
	        
	        ShapeBuilder builder = getShapeBuilder();
	        
	        if(groupLevel<=0) {
	            vml.setType(4);
	            vml.setCoordScale(1,1);
	            
	            vml.setLeft(0);
	            vml.setTop(0);
	            
	            vml.setVisible(true);
	            vml.setLocked(true);
	            vml.setTopLevel(true);
	            
	            int width = getWidth();
	            int height = getHeight();

	            vml.setWidth(Constants.toVmlUnit(width));
	            vml.setHeight(Constants.toVmlUnit(height));
	            vml.setX(Constants.toVmlUnit((int)builder.getX()));
	            vml.setY(Constants.toVmlUnit((int)builder.getY()));
	            vml.setCoordOrigin(Constants.toVmlUnit((int)builder.getX()), Constants.toVmlUnit((int)builder.getY()));
	            vml.setCoordSize(Constants.toVmlUnit(width), Constants.toVmlUnit(height));

	        } else {
	            vml.setType(7);
	            
	            vml.setWidth(Constants.toVmlUnit(getWidth()));
	            vml.setHeight(Constants.toVmlUnit(getHeight()));
	            vml.setLeft(Constants.toVmlUnit(px + origin.x));
	            vml.setTop(Constants.toVmlUnit(py + origin.y));
	            
	            vml.setCoordOrigin(Constants.toVmlUnit((int)(px+builder.getX())), Constants.toVmlUnit((int)(py+builder.getY())));
	            vml.setCoordSize(Constants.toVmlUnit(getWidth()),Constants.toVmlUnit(getHeight()));
	            
	        }
	        
	        for(int i=0; i<children.size(); i++) {
	            ShapeBase child = (ShapeBase) children.get(i);
	            VmlElement ele = child.toVml(context,(int)(px+getShapeBuilder().getX()), (int)(py+getShapeBuilder().getY()));

	            if(ele != null) vml.addChild(ele);
	        }

	        // if there is no contained element, ignore this element
	        if(vml.getChildCount() == 0)
	            return null;
	       
	        return vml;
	    }
}
/* HWP2002/ShapeCompContainer end */
