// Stand-in for Google Play services' MetadataBuffer: the metadata a query found.
package com.google.android.gms.drive;

import java.util.Iterator;
import java.util.List;

public final class MetadataBuffer implements Iterable<Metadata> {
    private final List<Metadata> metadata;

    MetadataBuffer(List<Metadata> metadata) {
        this.metadata = metadata;
    }

    @Override
    public Iterator<Metadata> iterator() {
        return metadata.iterator();
    }
}
