/*
 * Stand-in for the emoji2 metadata list table.
 */
package metadata;

public class MetadataList extends FlatTable {
}
