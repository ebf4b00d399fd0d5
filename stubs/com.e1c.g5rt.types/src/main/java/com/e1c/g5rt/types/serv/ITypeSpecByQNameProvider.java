// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types.serv;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QName;

public interface ITypeSpecByQNameProvider {

    /** @return the type spec with the given name, or null */
    G5TypeSpec getTypeSpec(QName name);
}
