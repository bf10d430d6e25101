/*
 * Stand-in for the emoji2 code-point trie node; it stores nothing.
 */
package androidx.emoji2.text;

public class b0_2 {

    public b0_2(int size) {
    }

    public void a(e0_2 item, int start, int end) {
    }
}
