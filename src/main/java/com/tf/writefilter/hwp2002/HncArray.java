package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugUtil;

import java.util.Vector;

/**
 * 포인터를 포함하지 않는 값으로 구성된
 * 배열을 위한 유틸리티 클래스
 */
public abstract class HncArray {
    
    /**
     * Holds copies made by copyItem, or fresh items from createItem. get returns the stored object
     * itself, not a copy.
     */
    Vector items = new Vector();
    
    protected abstract Object createItem();

    protected abstract Object copyItem(Object obj);
    /* *
     * ValueVector값의 사이즈 리턴
     * */
    public int size() {
        return items.size();
    }
    /**
     * ValueVector의 내부 사이즈 조절
     * @param size ValueVector의 사이즈, HcnArray constructor의 size로 쓰면 안됨
     * @return boolean(성공여부)
     * */
    public boolean resize(int size) {
        // 기존 사이즈보다 커지는 부분은 createItem()으로 채움.
        int oldsize = size();
        // setSize drops the tail when shrinking and pads with nulls when growing. The loop
        // replaces those nulls, so resizing from 2 to 5 fills slots 2 to 4 with createItem
        // results.
        items.setSize(size);
        if (oldsize < size){
            for (int i = oldsize; i < size; i++){
                items.set(i, createItem());
            }
        }
        return true;
    }
    /**
     * ValueVector 데이타 clear
     */
    public void clear() {
        items.clear();
    }
    /**
     * ValueVector의 해당 index의 오브젝트 리턴
     * @param index ValueVector의 index, 0부터
     * @return index값의 오브젝트
     * */
    public Object get(int index) {
        return items.elementAt(index);
    }
    /**
     * ValueVector의 해당 index값 setting
     * @param index ValueVector의 index, 0부터
     * @param obj setting 할 오브젝트   
     * */
    public void set(int index, Object obj) {
        items.set(index, this.copyItem(obj));
    }
    /**
     * get(nIndex) 와 동일함
     * @param nIndex index
     * @return 오브젝트
     * */
    public Object getAt( int nIndex ) {
        return get(nIndex);
    }
   /**
    * obj를 ValueVector 마지막에 붙임
    * @param obj
    */
    public void add(Object obj){
        items.add(copyItem(obj));
    }

    /**
     * arrayObj의 element를 복제하여 마지막에 붙임.
     * @param arrayObj Source array
     */
    public void addAll(ItemList arrayObj)
    {
        for( int i = 0 ; i < arrayObj.size() ; i++)
        {
            items.add(copyItem(arrayObj.getItem(i)));
        }
    }

    /**
     * 넘어온 Array 의 element로 내용을 바꾼다.
     * @param arrayObj
     * @return boolean
     */
    public boolean setAll(ItemList arrayObj) {
        clear();
        for( int i = 0 ; i < arrayObj.size() ; i++)
        {
            items.add(copyItem(arrayObj.getItem(i)));
        }
        return true;
    }

    /**
     * Object의 Pointer []을 복제하여 Insert 한다.
     * @param nIndex Target Index
     * @param object Source object []
     * @return TRUE or FALSE
     */
    public boolean insertArray( int nIndex, Object [] object ) {
        // Inserting backwards at the same index keeps the source order. Inserting [a, b] at 1 into
        // [x, y] gives [x, a, b, y].
        for( int i = object.length - 1 ; i >= 0 ; i-- ) {
            items.insertElementAt( copyItem( object[i] ) , nIndex);
        }
        return true;
    }

    /**
     * nIndex부터 nCount 개의 자리를 object로 채운다.
     */
    public boolean insertRange( int nIndex, Object object, int nCount ) {
        if( nIndex < 0 && DebugUtil.assertEnabled )
            DebugUtil.assertTrue( false, "The index of CHncArray(CHncArray.InsertAt()) has been tried to set the invalid value : " + nIndex );
        if( nCount <= 0 && DebugUtil.assertEnabled )
            DebugUtil.assertTrue( false, "The parameter(nCount) of CHncArray.InsertAt() has been tried to set the invalid value : " + nCount );
        
        // An index at or past the end grows the array to nIndex+nCount. For example, size 3 with
        // insertRange(5, o, 2) gives size 7: slots 3 and 4 are fresh items and slots 5 and 6 hold
        // copies of o. Otherwise nCount fresh items are inserted at nIndex, and the later elements
        // shift.
        if( nIndex >= size() ) {
            if( !resize( nIndex+nCount ) ) return false;
        } else {
            for( int i = 0 ; i < nCount ; i++ ) items.insertElementAt( createItem(), nIndex );
        }
        
        if( nIndex+nCount > size() && DebugUtil.assertEnabled )
            DebugUtil.assertTrue( false, "The value of (nIndex+nCount) is bigger than that of CHncArray size. nIndex+nCount = "+(nIndex+nCount) +", CHncArray Size : " + size() );
        // Each slot receives its own copy through set, so the filled slots never share one object.
        while(nCount-- != 0) {
            set(nIndex++, object);
        }
        
        return true;
    }

    /**
     * Object의 Pointer를 복제하여 Insert한다.
     * @param nIndex Target Index
     * @param object Source Object 
     * @return TRUE or FALSE
     */
    public boolean insert( int nIndex, Object object ) {
        items.insertElementAt( copyItem( object ) , nIndex);
        return true;
    }
    
    public void removeAt(int index) {
        removeRange(index, 1);
    }
    
    public void removeRange( int nIndex, int nCount ) {
        // The count is clipped to the elements left. Size 5 with removeRange(3, 10) removes 2, and
        // a count of 0 or less removes none.
        nCount = Math.min( (size() - nIndex), nCount );
        // Removing at the same index each time works because later elements shift down.
        for( int i = 0 ; i < nCount ; i++)
            items.removeElementAt(nIndex);
    }
    
    /**
     * Insert ItemList
     * @param nIndex
     * @param obj
     * @return boolean
     */
    public boolean insertCollection(int nIndex, ItemList obj) {
        for (int i = obj.size() - 1 ; i >= 0 ; i--) {
            items.insertElementAt(copyItem(obj.getItem(i)), nIndex);
        }
        return true;
    }
}
