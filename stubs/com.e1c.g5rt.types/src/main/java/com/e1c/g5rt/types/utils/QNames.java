// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types.utils;

/**
 * The English and the Russian name of one thing.
 */
public final class QNames {
    private final QName en;
    private final QName ru;

    public QNames(QName en, QName ru) {
        this.en = en;
        this.ru = ru;
    }

    public static QNames of(String en, String ru) {
        return new QNames(new QName(en), new QName(ru));
    }

    public QName en() {
        return en;
    }

    public QName ru() {
        return ru;
    }

    public boolean hasQName(QName name) {
        return en.equals(name) || ru.equals(name);
    }
}
