package store

/** The store screen of one category, its pages in a ViewPager like the other store screens. */
class CategoryStoreFragment : StoreFragment()
