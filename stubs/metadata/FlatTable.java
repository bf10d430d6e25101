/*
 * Stand-in for a FlatBuffers table (its buffer and position).
 */
package metadata;

import java.nio.ByteBuffer;

public class FlatTable {

    public ByteBuffer buffer;
    public int position;

    /**
     * The offset of field slot in this table's vtable, or 0 when the table lacks the field. A
     * table without a buffer has no fields.
     */
    public int offset(int slot) {
        if (buffer == null) {
            return 0;
        }
        int vtable = position - buffer.getInt(position);
        return slot < buffer.getShort(vtable) ? buffer.getShort(vtable + slot) : 0;
    }
}
